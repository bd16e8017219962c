// Stub: uCrop's AspectRatio under its obfuscated name; hands on to the stand-in com.yalantis.ucrop.model.AspectRatio.
package e.l.a.b;

import android.os.Parcel;

import com.yalantis.ucrop.model.AspectRatio;

public class b_2 extends AspectRatio {
    public b_2(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        super(aspectRatioTitle, aspectRatioX, aspectRatioY);
    }

    protected b_2(Parcel in) {
        super(in);
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
