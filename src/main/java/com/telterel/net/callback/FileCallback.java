package com.telterel.net.callback;

import java.io.File;

/**
 * 描述：返回为File的回调
 */
public abstract class FileCallback implements Callback<File> {
}
