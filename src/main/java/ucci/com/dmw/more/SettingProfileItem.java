/*
 * A DestinationItem that also carries a reference to a Switch widget; its constructors mirror
 * DestinationItem's plus a switch, and none sets the external flag.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.widget.Switch;

public class SettingProfileItem extends DestinationItem {
    private Switch aSwitch;

    public SettingProfileItem() {
    }

    public SettingProfileItem(String label) {
        super(label);
    }

    /**
     * Label and destination stay null here, so a row built this way shows no text and ignores taps
     * in the adapters above.
     */
    public SettingProfileItem(Switch aSwitch) {
        this.aSwitch = aSwitch;
    }

    public SettingProfileItem(String label, Switch aSwitch) {
        super(label);
        this.aSwitch = aSwitch;
    }
    public SettingProfileItem(String label, Intent destination, String id, String type) {
        super(label, destination, id, type);
    }

    public SettingProfileItem(Switch aSwitch, Intent destination) {
        super(destination);
        this.aSwitch = aSwitch;
    }

    public SettingProfileItem(String label, Switch aSwitch, Intent destination, String id, String type) {
        super(label, destination, id, type);
        this.aSwitch = aSwitch;
    }

    public Switch getaSwitch() {
        return aSwitch;
    }

    public void setaSwitch(Switch aSwitch) {
        this.aSwitch = aSwitch;
    }
}
