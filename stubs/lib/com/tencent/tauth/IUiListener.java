// Stand-in for the QQ open SDK's IUiListener (share result callback).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
