/*
 * Holds one parsed theme: the background file, a flag, the frame file and the frame's masks. The
 * setters replace single fields after construction. getMasks returns the very list the object
 * holds, so any change made to that list shows here too.
 */
package app.model;

import java.util.ArrayList;

/**
 * One theme of a theme definition JSON: background, flag, frame and its masks.
 */
public class ThemeDefinition {
    public String bgFile;
    public String flag;
    public String frameFile;
    public ArrayList<MaskDefinition> masks;

    public ThemeDefinition(String bgFile, String flag, String frameFile, ArrayList<MaskDefinition> masks) {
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

    public ArrayList<MaskDefinition> getMasks() {
        return masks;
    }
}
