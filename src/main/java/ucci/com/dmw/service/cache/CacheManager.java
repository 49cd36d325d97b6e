package ucci.com.dmw.service.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;

/**
 * Stores serialized objects as files under the app's private files directory, in a UserCache
 * subfolder.
 */
public class CacheManager
{

    private final String TAG = "CacheManager";

    private static final String USER_CACHE_FOLDER = "UserCache";

    private File directory;

    public CacheManager(Context context)
    {
        initDirectory(context);
    }

    private void initDirectory(Context context)
    {
        directory = new File(context.getFilesDir(), USER_CACHE_FOLDER);
        // The mkdir result is ignored; if the folder cannot be created, later writes fail and are
        // only logged.
        directory.mkdir();
    }

    /**
     * The name is "<prefix>_<filePath>", e.g. Coverage and "123" give "Coverage_123". trim() only
     * removes spaces at the ends.
     */
    public CacheFile getNewFile(CacheFilePrefix prefix, String filePath)
    {
        return new CacheFile(directory, (prefix.toString() + "_" + filePath).trim());
    }

    /**
     * Writes the contents of the object to the cache file.
     *
     * @param cacheFile The file to which to write
     * @param obj The object to write to the file
     */
    public void saveToCache(CacheFile cacheFile, Object obj)
    {
        //Use a FileOutputStream to write to the cache file
        // obj and every object it references must be Serializable, or writeObject throws and
        // the error is only logged.
        try (FileOutputStream fos = new FileOutputStream(cacheFile);
             ObjectOutputStream oos = new ObjectOutputStream(fos))
        {
            oos.writeObject(obj);
        }
        catch (IOException e)
        {
            Log.e(TAG, "File write failed: " + e.toString());
            // the streams are closed by now; a partly written file is not left behind
            cacheFile.delete();
        }
    }

    /**
     * Retrieves the cached contents from the file provided.
     *
     * @param cacheFile The file from which to read the data
     */
    public Object readFromCache(CacheFile cacheFile)
    {
        Object obj = null;

        try (FileInputStream fis = new FileInputStream(cacheFile);
             ObjectInputStream ois = new ObjectInputStream(fis))
        {
            try
            {
                obj = ois.readObject();
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        //catch FileNotFoundException and IOException
        catch (FileNotFoundException e)
        {
            Log.d(TAG, "File not found: " + e.toString());
        }
        catch (IOException e)
        {
            Log.e(TAG, "Cannot read file: " + e.toString());
        }

        return obj;
    }

    /**
     * Deletes the file from the cache.
     *
     * @param cacheFile The file to delete
     */
    public void deleteFileFromCache(CacheFile cacheFile)
    {
        Log.d(TAG, "Inside deleteFileFromCache");
        if (cacheFile.exists())
        {
            if (cacheFile.delete())
            {
                Log.d(TAG, "File deleted!" + cacheFile.getAbsolutePath());
            }
            else
            {
                Log.d(TAG, "File not deleted!" + cacheFile.getAbsolutePath());
            }
        }
        else
        {
            Log.d(TAG, "File does not exist");
        }
    }

    /**
     * Deletes all items from the user cache.
     */
    public void deleteUserCache()
    {
        if (directory.exists())
        {
            File[] files = directory.listFiles();
            // listFiles returns null if the directory cannot be listed, and this loop would then
            // throw.
            for (File file: files)
            {
                if (file.delete())
                {
                    // This logs the directory path, not the deleted file's path.
                    Log.d(TAG, "File deleted!" + directory.getAbsolutePath());
                }
                else
                {
                    Log.d(TAG, "File not deleted!" + directory.getAbsolutePath());
                }
            }
        }
        else
        {
            Log.d(TAG, "File does not exist");
        }
    }

    public enum CacheFilePrefix
    {
        Authentication,
        Contract,
        Coverage,
        DhmoCoverageCopay,
        DhmoCoverage,
        History,
        Content
    }

    /**
     * An inner class, so each CacheFile is tied to a CacheManager. Instances are only made through
     * getNewFile, which keeps files inside the cache directory.
     */
    public class CacheFile extends File {

        // with private modifier the constructor can't be called outside CacheManager class
        private CacheFile(String path) {
            super(path);
        }

        private CacheFile(String dirPath, String fileName) {
            super(dirPath, fileName);
        }

        private CacheFile(File dir, String fileName) {
            super(dir, fileName);
        }

        private CacheFile(URI uri) {
            super(uri);
        }

    }
}
