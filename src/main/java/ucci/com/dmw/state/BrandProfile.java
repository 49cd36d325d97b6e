package ucci.com.dmw.state;

import ucci.com.dmw.R;

/**
 * The brand profiles. DEFAULT stands until the user picks a brand, and looks like UCD.
 */
public enum BrandProfile {
    /**
     * DEFAULT uses UCD's colour but the base AppTheme. StateManager stores a profile by its
     * constant name, so renaming a constant makes a saved choice fail valueOf.
     */
    DEFAULT(R.color.colorPrimaryUcd, R.style.AppTheme),
    UCD(R.color.colorPrimaryUcd, R.style.AppTheme_Ucd),
    MARYLAND(R.color.colorPrimaryMaryland, R.style.AppTheme_Maryland),
    PSU(R.color.colorPrimaryPsu, R.style.AppTheme_Psu),
    FEDVIP(R.color.colorPrimaryFedvip, R.style.AppTheme_Fedvip),
    HERSHEY(R.color.colorPrimaryHershey, R.style.AppTheme_Hershey);

    /** Colour resource id of the brand's primary colour. */
    public final int colorPrimary;
    /** Style resource id of the brand's theme. */
    public final int theme;

    BrandProfile(int colorPrimary, int theme) {
        this.colorPrimary = colorPrimary;
        this.theme = theme;
    }
}
