/*
 * Class with no fields, so only its type tells it apart; @Keep keeps it through shrinking.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class LoginInvalideEvent {
    // 登录过期事件类
}
