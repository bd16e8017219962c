package app.model;

import java.util.ArrayList;

/**
 * One theme of a theme definition JSON: background, flag, frame and its masks.
 */
public class SettingsGroup {
    public String bgFile;
    public String flag;
    public String frameFile;
    public ArrayList<CropSettings> masks;

    public SettingsGroup(String bgFile, String flag, String frameFile, ArrayList<CropSettings> masks) {
        this.bgFile = bgFile;
        this.flag = flag;
        this.frameFile = frameFile;
        this.masks = masks;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFrameFile(String frameFile) {
        this.frameFile = frameFile;
    }

    public ArrayList<CropSettings> getMasks() {
        return masks;
    }
}
