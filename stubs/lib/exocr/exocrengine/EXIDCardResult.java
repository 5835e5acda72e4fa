// Stand-in for the exocr engine's ID card result (not served): the fields the scan code reads.
package exocr.exocrengine;

import android.graphics.Bitmap;

public class EXIDCardResult {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String validdate;
    public String office;
    public Bitmap stdCardIm;
}
