/*
 * Mutable bean holding one mask's settings as strings: a name, eight single effects (blur through
 * curve) and a set of blend modes, each blend mode stored as a status, an opacity and a default
 * file. Every status starts as "OFF" and every other field as null; setters overwrite without
 * checks and getters return the stored string unchanged. Nothing is parsed here, so numbers and
 * file names keep whatever text the caller supplied.
 */
package app.model;

/**
 * One mask entry of a theme definition JSON: the mask name and, per effect block, its status
 * ("ON" enables it), value, opacity (alpha 0-255) and overlay file. The parsers set the fields by
 * block name; the renderers (MaskViewBuilder, MaskRenderer) read them through the getters.
 */
public class MaskDefinition {
    /**
     * No default and no getter; stays null until setMaskName runs and is read through this public
     * field.
     */
    public String maskName;
    /**
     * Statuses default to "OFF" so a mask that never sets one still reports a non-null value; a
     * fresh instance's getBlurStatus() returns "OFF".
     */
    public String blurStatus = "OFF";
    /**
     * Blur amount as raw text, null until set; parsing it, and coping with null or non-numeric
     * text, falls to whoever reads it.
     */
    public String blurValue;
    /**
     * Grayscale, sepia, sketch and monochrome keep only a status: no value field exists for them,
     * so they are plain switches here.
     */
    public String grayscaleStatus = "OFF";
    /**
     * Pixelation and posterize pair a status with a value; the value is a separate field, so it
     * keeps its text even while the status is "OFF".
     */
    public String pixelationStatus = "OFF";
    public String pixelationValue;
    public String posterizeStatus = "OFF";
    public String posterizeValue;
    public String sepiaStatus = "OFF";
    public String sketchStatus = "OFF";
    public String monochromeStatus = "OFF";
    /**
     * Curve pairs its status with a file name instead of a numeric value, and has no opacity.
     */
    public String curveStatus = "OFF";
    public String curveDefaultFile;
    /**
     * From here to the end, each of the 21 blend modes is declared as the same triple of status,
     * opacity and default file; only the status has a default.
     */
    public String blendAddStatus = "OFF";
    /**
     * Opacity is text, not a number: setBlendAddOpacity("128") stores "128", and text such as
     * "abc" is stored just as readily.
     */
    public String blendAddOpacity;
    /**
     * File name as given, null until set; nothing checks that it exists or is non-empty.
     */
    public String blendAddDefaultFile;
    public String blendColorBurnStatus = "OFF";
    public String blendColorBurnOpacity;
    public String blendColorBurnDefaultFile;
    public String blendColorStatus = "OFF";
    public String blendColorOpacity;
    public String blendColorDefaultFile;
    public String blendDarkenStatus = "OFF";
    public String blendDarkenOpacity;
    public String blendDarkenDefaultFile;
    public String blendDifferenceStatus = "OFF";
    public String blendDifferenceOpacity;
    public String blendDifferenceDefaultFile;
    public String blendDisolveStatus = "OFF";
    public String blendDisolveOpacity;
    public String blendDisolveDefaultFile;
    public String blendDivideStatus = "OFF";
    public String blendDivideOpacity;
    public String blendDivideDefaultFile;
    public String blendDodgeStatus = "OFF";
    public String blendDodgeOpacity;
    public String blendDodgeDefaultFile;
    public String blendExclusionStatus = "OFF";
    public String blendExclusionOpacity;
    public String blendExclusionDefaultFile;
    public String blendHardLightStatus = "OFF";
    public String blendHardLightOpacity;
    public String blendHardLightDefaultFile;
    public String blendHueStatus = "OFF";
    public String blendHueOpacity;
    public String blendHueDefaultFile;
    public String blendLightenStatus = "OFF";
    public String blendLightenOpacity;
    public String blendLightenDefaultFile;
    public String blendLinearBurnStatus = "OFF";
    public String blendLinearBurnOpacity;
    public String blendLinearBurnDefaultFile;
    public String blendLuminosityStatus = "OFF";
    public String blendLuminosityOpacity;
    public String blendLuminosityDefaultFile;
    public String blendMultiplyStatus = "OFF";
    public String blendMultiplyOpacity;
    public String blendMultiplyDefaultFile;
    public String blendOverlayStatus = "OFF";
    public String blendOverlayOpacity;
    public String blendOverlayDefaultFile;
    public String blendSaturationStatus = "OFF";
    public String blendSaturationOpacity;
    public String blendSaturationDefaultFile;
    public String blendScreenStatus = "OFF";
    public String blendScreenOpacity;
    public String blendScreenDefaultFile;
    public String blendSoftLightStatus = "OFF";
    public String blendSoftLightOpacity;
    public String blendSoftLightDefaultFile;
    public String blendSubtractStatus = "OFF";
    public String blendSubtractOpacity;
    public String blendSubtractDefaultFile;
    /**
     * Alpha blend has the same triple as the other modes but no getters below; its values are
     * reachable only through these public fields.
     */
    public String blendAlphaStatus = "OFF";
    public String blendAlphaOpacity;
    public String blendAlphaDefaultFile;

    /**
     * Setters store the argument as is, with no trimming, case change or validation, and a second
     * call replaces the first, so the last value set wins.
     */
    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    /**
     * Passing null replaces the "OFF" default with null, after which getBlurStatus() returns null
     * and a caller calling equals on it would throw.
     */
    public void setBlurStatus(String value) {
        this.blurStatus = value;
    }

    /**
     * setBlurValue("5") stores the string "5"; the status is untouched, so setting a value alone
     * does not change getBlurStatus().
     */
    public void setBlurValue(String value) {
        this.blurValue = value;
    }

    public void setGrayscaleStatus(String value) {
        this.grayscaleStatus = value;
    }

    public void setPixelationStatus(String value) {
        this.pixelationStatus = value;
    }

    /**
     * Setters read no other field, so calling setPixelationValue before or after
     * setPixelationStatus leaves the same state.
     */
    public void setPixelationValue(String value) {
        this.pixelationValue = value;
    }

    /**
     * Case is kept: setPosterizeStatus("off") stores "off", which differs from the default "OFF"
     * in a case-sensitive comparison.
     */
    public void setPosterizeStatus(String value) {
        this.posterizeStatus = value;
    }

    public void setPosterizeValue(String value) {
        this.posterizeValue = value;
    }

    public void setSepiaStatus(String value) {
        this.sepiaStatus = value;
    }

    public void setSketchStatus(String value) {
        this.sketchStatus = value;
    }

    /**
     * monochromeStatus, curveStatus and curveDefaultFile have setters but no getters here, so
     * their values are read only from the public fields.
     */
    public void setMonochromeStatus(String value) {
        this.monochromeStatus = value;
    }

    public void setCurveStatus(String value) {
        this.curveStatus = value;
    }

    /**
     * setCurveDefaultFile(null) clears a file set earlier; curveStatus stays as it was.
     */
    public void setCurveDefaultFile(String value) {
        this.curveDefaultFile = value;
    }

    /**
     * Each blend-mode setter touches only its own field: setBlendAddStatus changes nothing about
     * blendAddOpacity or blendAddDefaultFile.
     */
    public void setBlendAddStatus(String value) {
        this.blendAddStatus = value;
    }

    public void setBlendAddOpacity(String value) {
        this.blendAddOpacity = value;
    }

    public void setBlendAddDefaultFile(String value) {
        this.blendAddDefaultFile = value;
    }

    public void setBlendColorBurnStatus(String value) {
        this.blendColorBurnStatus = value;
    }

    public void setBlendColorBurnOpacity(String value) {
        this.blendColorBurnOpacity = value;
    }

    public void setBlendColorBurnDefaultFile(String value) {
        this.blendColorBurnDefaultFile = value;
    }

    /**
     * Color and ColorBurn are separate modes with separate fields; setting one leaves the other's
     * status at its own value.
     */
    public void setBlendColorStatus(String value) {
        this.blendColorStatus = value;
    }

    public void setBlendColorOpacity(String value) {
        this.blendColorOpacity = value;
    }

    public void setBlendColorDefaultFile(String value) {
        this.blendColorDefaultFile = value;
    }

    public void setBlendDarkenStatus(String value) {
        this.blendDarkenStatus = value;
    }

    public void setBlendDarkenOpacity(String value) {
        this.blendDarkenOpacity = value;
    }

    public void setBlendDarkenDefaultFile(String value) {
        this.blendDarkenDefaultFile = value;
    }

    public void setBlendDifferenceStatus(String value) {
        this.blendDifferenceStatus = value;
    }

    public void setBlendDifferenceOpacity(String value) {
        this.blendDifferenceOpacity = value;
    }

    public void setBlendDifferenceDefaultFile(String value) {
        this.blendDifferenceDefaultFile = value;
    }

    public void setBlendDisolveStatus(String value) {
        this.blendDisolveStatus = value;
    }

    public void setBlendDisolveOpacity(String value) {
        this.blendDisolveOpacity = value;
    }

    public void setBlendDisolveDefaultFile(String value) {
        this.blendDisolveDefaultFile = value;
    }

    public void setBlendDivideStatus(String value) {
        this.blendDivideStatus = value;
    }

    public void setBlendDivideOpacity(String value) {
        this.blendDivideOpacity = value;
    }

    public void setBlendDivideDefaultFile(String value) {
        this.blendDivideDefaultFile = value;
    }

    public void setBlendDodgeStatus(String value) {
        this.blendDodgeStatus = value;
    }

    /**
     * Opacity and file setters accept null too, clearing an earlier value:
     * setBlendDodgeOpacity(null) after "90" makes the getter return null again.
     */
    public void setBlendDodgeOpacity(String value) {
        this.blendDodgeOpacity = value;
    }

    public void setBlendDodgeDefaultFile(String value) {
        this.blendDodgeDefaultFile = value;
    }

    public void setBlendExclusionStatus(String value) {
        this.blendExclusionStatus = value;
    }

    public void setBlendExclusionOpacity(String value) {
        this.blendExclusionOpacity = value;
    }

    public void setBlendExclusionDefaultFile(String value) {
        this.blendExclusionDefaultFile = value;
    }

    public void setBlendHardLightStatus(String value) {
        this.blendHardLightStatus = value;
    }

    public void setBlendHardLightOpacity(String value) {
        this.blendHardLightOpacity = value;
    }

    public void setBlendHardLightDefaultFile(String value) {
        this.blendHardLightDefaultFile = value;
    }

    public void setBlendHueStatus(String value) {
        this.blendHueStatus = value;
    }

    public void setBlendHueOpacity(String value) {
        this.blendHueOpacity = value;
    }

    public void setBlendHueDefaultFile(String value) {
        this.blendHueDefaultFile = value;
    }

    public void setBlendLightenStatus(String value) {
        this.blendLightenStatus = value;
    }

    public void setBlendLightenOpacity(String value) {
        this.blendLightenOpacity = value;
    }

    public void setBlendLightenDefaultFile(String value) {
        this.blendLightenDefaultFile = value;
    }

    public void setBlendLinearBurnStatus(String value) {
        this.blendLinearBurnStatus = value;
    }

    public void setBlendLinearBurnOpacity(String value) {
        this.blendLinearBurnOpacity = value;
    }

    public void setBlendLinearBurnDefaultFile(String value) {
        this.blendLinearBurnDefaultFile = value;
    }

    public void setBlendLuminosityStatus(String value) {
        this.blendLuminosityStatus = value;
    }

    public void setBlendLuminosityOpacity(String value) {
        this.blendLuminosityOpacity = value;
    }

    public void setBlendLuminosityDefaultFile(String value) {
        this.blendLuminosityDefaultFile = value;
    }

    /**
     * Setting an opacity or file does not switch a mode on: after setBlendMultiplyOpacity("200")
     * alone, getBlendMultiplyStatus() still returns "OFF".
     */
    public void setBlendMultiplyStatus(String value) {
        this.blendMultiplyStatus = value;
    }

    public void setBlendMultiplyOpacity(String value) {
        this.blendMultiplyOpacity = value;
    }

    public void setBlendMultiplyDefaultFile(String value) {
        this.blendMultiplyDefaultFile = value;
    }

    public void setBlendOverlayStatus(String value) {
        this.blendOverlayStatus = value;
    }

    public void setBlendOverlayOpacity(String value) {
        this.blendOverlayOpacity = value;
    }

    public void setBlendOverlayDefaultFile(String value) {
        this.blendOverlayDefaultFile = value;
    }

    public void setBlendSaturationStatus(String value) {
        this.blendSaturationStatus = value;
    }

    public void setBlendSaturationOpacity(String value) {
        this.blendSaturationOpacity = value;
    }

    public void setBlendSaturationDefaultFile(String value) {
        this.blendSaturationDefaultFile = value;
    }

    public void setBlendScreenStatus(String value) {
        this.blendScreenStatus = value;
    }

    public void setBlendScreenOpacity(String value) {
        this.blendScreenOpacity = value;
    }

    public void setBlendScreenDefaultFile(String value) {
        this.blendScreenDefaultFile = value;
    }

    public void setBlendSoftLightStatus(String value) {
        this.blendSoftLightStatus = value;
    }

    public void setBlendSoftLightOpacity(String value) {
        this.blendSoftLightOpacity = value;
    }

    public void setBlendSoftLightDefaultFile(String value) {
        this.blendSoftLightDefaultFile = value;
    }

    /**
     * Whitespace is kept: setBlendSubtractStatus(" OFF") stores the leading space, so the value no
     * longer equals "OFF".
     */
    public void setBlendSubtractStatus(String value) {
        this.blendSubtractStatus = value;
    }

    public void setBlendSubtractOpacity(String value) {
        this.blendSubtractOpacity = value;
    }

    public void setBlendSubtractDefaultFile(String value) {
        this.blendSubtractDefaultFile = value;
    }

    public void setBlendAlphaStatus(String value) {
        this.blendAlphaStatus = value;
    }

    public void setBlendAlphaOpacity(String value) {
        this.blendAlphaOpacity = value;
    }

    public void setBlendAlphaDefaultFile(String value) {
        this.blendAlphaDefaultFile = value;
    }

    /**
     * Getters return the current field, so a getter called before its setter gives the declared
     * default: "OFF" for a status, null otherwise.
     */
    public String getBlurStatus() {
        return blurStatus;
    }

    /**
     * May be null: getBlurValue() on an instance whose value was never set returns null, not "0".
     */
    public String getBlurValue() {
        return blurValue;
    }

    /**
     * Grayscale has only this status getter, matching its single field; there is no value to
     * fetch.
     */
    public String getGrayscaleStatus() {
        return grayscaleStatus;
    }

    public String getPixelationStatus() {
        return pixelationStatus;
    }

    public String getPixelationValue() {
        return pixelationValue;
    }

    public String getPosterizeStatus() {
        return posterizeStatus;
    }

    public String getPosterizeValue() {
        return posterizeValue;
    }

    public String getSepiaStatus() {
        return sepiaStatus;
    }

    public String getSketchStatus() {
        return sketchStatus;
    }

    public String getBlendAddStatus() {
        return blendAddStatus;
    }

    /**
     * Returns exactly the stored text, e.g. "128"; converting it to a number, and handling text
     * that isn't one, is the caller's job.
     */
    public String getBlendAddOpacity() {
        return blendAddOpacity;
    }

    /**
     * Returns null for a mode whose file was never set, even when that mode's status has been
     * changed.
     */
    public String getBlendAddDefaultFile() {
        return blendAddDefaultFile;
    }

    public String getBlendColorBurnStatus() {
        return blendColorBurnStatus;
    }

    public String getBlendColorBurnOpacity() {
        return blendColorBurnOpacity;
    }

    public String getBlendColorBurnDefaultFile() {
        return blendColorBurnDefaultFile;
    }

    public String getBlendColorStatus() {
        return blendColorStatus;
    }

    public String getBlendColorOpacity() {
        return blendColorOpacity;
    }

    public String getBlendColorDefaultFile() {
        return blendColorDefaultFile;
    }

    public String getBlendDarkenStatus() {
        return blendDarkenStatus;
    }

    public String getBlendDarkenOpacity() {
        return blendDarkenOpacity;
    }

    public String getBlendDarkenDefaultFile() {
        return blendDarkenDefaultFile;
    }

    /**
     * A status comes back as stored even if it is neither "OFF" nor any other expected word: after
     * setBlendDifferenceStatus("maybe") this returns "maybe".
     */
    public String getBlendDifferenceStatus() {
        return blendDifferenceStatus;
    }

    public String getBlendDifferenceOpacity() {
        return blendDifferenceOpacity;
    }

    public String getBlendDifferenceDefaultFile() {
        return blendDifferenceDefaultFile;
    }

    public String getBlendDisolveStatus() {
        return blendDisolveStatus;
    }

    public String getBlendDisolveOpacity() {
        return blendDisolveOpacity;
    }

    public String getBlendDisolveDefaultFile() {
        return blendDisolveDefaultFile;
    }

    public String getBlendDivideStatus() {
        return blendDivideStatus;
    }

    public String getBlendDivideOpacity() {
        return blendDivideOpacity;
    }

    public String getBlendDivideDefaultFile() {
        return blendDivideDefaultFile;
    }

    /**
     * Strings are immutable, so returning the field itself lets no caller alter the stored value
     * through the returned reference.
     */
    public String getBlendDodgeStatus() {
        return blendDodgeStatus;
    }

    public String getBlendDodgeOpacity() {
        return blendDodgeOpacity;
    }

    public String getBlendDodgeDefaultFile() {
        return blendDodgeDefaultFile;
    }

    public String getBlendExclusionStatus() {
        return blendExclusionStatus;
    }

    public String getBlendExclusionOpacity() {
        return blendExclusionOpacity;
    }

    public String getBlendExclusionDefaultFile() {
        return blendExclusionDefaultFile;
    }

    public String getBlendHardLightStatus() {
        return blendHardLightStatus;
    }

    public String getBlendHardLightOpacity() {
        return blendHardLightOpacity;
    }

    /**
     * Returns the file name exactly as set, including any path prefix or extension the caller put
     * in.
     */
    public String getBlendHardLightDefaultFile() {
        return blendHardLightDefaultFile;
    }

    public String getBlendHueStatus() {
        return blendHueStatus;
    }

    public String getBlendHueOpacity() {
        return blendHueOpacity;
    }

    public String getBlendHueDefaultFile() {
        return blendHueDefaultFile;
    }

    public String getBlendLightenStatus() {
        return blendLightenStatus;
    }

    public String getBlendLightenOpacity() {
        return blendLightenOpacity;
    }

    public String getBlendLightenDefaultFile() {
        return blendLightenDefaultFile;
    }

    public String getBlendLinearBurnStatus() {
        return blendLinearBurnStatus;
    }

    public String getBlendLinearBurnOpacity() {
        return blendLinearBurnOpacity;
    }

    public String getBlendLinearBurnDefaultFile() {
        return blendLinearBurnDefaultFile;
    }

    public String getBlendLuminosityStatus() {
        return blendLuminosityStatus;
    }

    public String getBlendLuminosityOpacity() {
        return blendLuminosityOpacity;
    }

    public String getBlendLuminosityDefaultFile() {
        return blendLuminosityDefaultFile;
    }

    public String getBlendMultiplyStatus() {
        return blendMultiplyStatus;
    }

    public String getBlendMultiplyOpacity() {
        return blendMultiplyOpacity;
    }

    public String getBlendMultiplyDefaultFile() {
        return blendMultiplyDefaultFile;
    }

    /**
     * Nothing is cached, so this always reflects the latest setBlendOverlayStatus call, even one
     * made between two reads.
     */
    public String getBlendOverlayStatus() {
        return blendOverlayStatus;
    }

    public String getBlendOverlayOpacity() {
        return blendOverlayOpacity;
    }

    public String getBlendOverlayDefaultFile() {
        return blendOverlayDefaultFile;
    }

    /**
     * Saturation's three getters read three separate fields, so the mode can report a set opacity
     * while its file is still null.
     */
    public String getBlendSaturationStatus() {
        return blendSaturationStatus;
    }

    public String getBlendSaturationOpacity() {
        return blendSaturationOpacity;
    }

    public String getBlendSaturationDefaultFile() {
        return blendSaturationDefaultFile;
    }

    public String getBlendScreenStatus() {
        return blendScreenStatus;
    }

    public String getBlendScreenOpacity() {
        return blendScreenOpacity;
    }

    public String getBlendScreenDefaultFile() {
        return blendScreenDefaultFile;
    }

    public String getBlendSoftLightStatus() {
        return blendSoftLightStatus;
    }

    public String getBlendSoftLightOpacity() {
        return blendSoftLightOpacity;
    }

    public String getBlendSoftLightDefaultFile() {
        return blendSoftLightDefaultFile;
    }

    public String getBlendSubtractStatus() {
        return blendSubtractStatus;
    }

    public String getBlendSubtractOpacity() {
        return blendSubtractOpacity;
    }

    /**
     * Like every getter here, this never substitutes a fallback: an unset file comes back as null.
     */
    public String getBlendSubtractDefaultFile() {
        return blendSubtractDefaultFile;
    }
}
