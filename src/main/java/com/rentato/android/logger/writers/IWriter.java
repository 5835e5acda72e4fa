/*
 * Output sink that receives an already formatted line together with its tag and level.
 */
package com.rentato.android.logger.writers;

import com.rentato.android.logger.Level;

/**
 * Writer
 *
 */
public interface IWriter {

    void write(String tag, Level level, byte[] line);

}
