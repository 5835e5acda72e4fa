package com.dormenix.Authenticator;

import java.io.File;

/**
 * A file copied or decrypted from the assets into the app's private directory named after it.
 */
class CacheFile {
    File directory;
    File file;
}
