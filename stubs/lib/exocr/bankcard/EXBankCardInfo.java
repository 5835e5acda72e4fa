// Stand-in for the exocr engine's bank card result (not served): the card number the callers read.
package exocr.bankcard;

public class EXBankCardInfo {
    public String strNumbers;
}
