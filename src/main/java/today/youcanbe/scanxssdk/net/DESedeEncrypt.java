package today.youcanbe.scanxssdk.net;

/**
 * The same payload encryption as the other copy of the scan SDK.
 */
public class DESedeEncrypt extends today.youcanbe.scanydbs.net.DESedeEncrypt {
}
