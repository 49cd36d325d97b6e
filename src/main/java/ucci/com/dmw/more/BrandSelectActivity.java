/*
 * Lets the user pick a brand profile from a fixed list and hands the choice to
 * BrandConfirmationActivity. While the app is still on the default profile, the screen hides the
 * up button and paints the status bar in the UCD primary color. Each row click arrives through
 * onProfileClick, which passes the profile on as the CONFIRMATION_BRAND extra.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;
import ucci.com.dmw.state.BrandProfile;

public class BrandSelectActivity extends DmwActivity implements ProfileClickListener{

    private final String TAG = "BrandSelectActivity";

    /**
     * Starts true and is cleared only in customizeView for the default profile; isUpButtonShown
     * reports it.
     */
    private boolean hasUpButton = true;

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getResources().getString(R.string.text_title_profileSelection));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customizeView();
        initRecyclerView();
    }


    /**
     * The window flag changes are made before setContentView. setStatusBarColor takes effect only
     * when translucent status is cleared and system bar backgrounds are enabled, hence the two
     * flag calls.
     */
    private void customizeView() {

        if (stateManager.getBrandProfile() == BrandProfile.DEFAULT) {
            hasUpButton = false;
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryUcd));
        }

        setContentView(R.layout.activity_brand_select);
    }


    private void initRecyclerView() {

        // initialize list data
        List<ProfileListItem> list = initBrandList();

        // initialize adapter
        ProfileAdapter adapter = new ProfileAdapter(this, list, this);

        // get reference to recycler view
        final RecyclerView recyclerView = findViewById(R.id.brandSelectionActivity_brand_list);

        // initialize layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // attach adapter and layout manager to recycler view
        recyclerView.setAdapter(adapter);
    }

    /*
     * Form the list data for the recycler view. The Brand list is manually created here.
     */
    private List<ProfileListItem> initBrandList() {
        // Row order follows the add calls, so UCD is first and Hershey last. The Hershey label is
        // a literal rather than a string resource.
        List<ProfileListItem> brandList = new ArrayList<>();

        brandList.add(new ProfileListItem(getString(R.string.ucd_profile_item), BrandProfile.UCD));
        brandList.add(new ProfileListItem(getString(R.string.fedvip_profile_item), BrandProfile.FEDVIP));
        brandList.add(new ProfileListItem(getString(R.string.maryland_profile_item), BrandProfile.MARYLAND));
        brandList.add(new ProfileListItem(getString(R.string.psu_profile_item), BrandProfile.PSU));
        brandList.add(new ProfileListItem("Hershey", BrandProfile.HERSHEY));

        return brandList;
    }

    /**
     * This is triggered when a brand profile list item is clicked from the RecyclerView.
     */
    @Override
    public void onProfileClick(final BrandProfile profile) {
        // The key here must match the one BrandConfirmationActivity reads in onCreate;
        // BrandProfile travels as a Serializable extra.
        Intent intent = new Intent(this, BrandConfirmationActivity.class);
        intent.putExtra("CONFIRMATION_BRAND", profile);
        startActivity(intent);
    }

    @Override
    public boolean isUpButtonShown() {
        return hasUpButton;
    }
}
