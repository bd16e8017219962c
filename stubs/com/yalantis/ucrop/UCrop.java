// Stand-in: uCrop's UCrop (library not served): the result code UCropActivity answers with on failure.
package com.yalantis.ucrop;

public class UCrop {
    public static final int RESULT_ERROR = 96;
}
