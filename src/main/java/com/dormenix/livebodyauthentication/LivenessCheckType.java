/*
 * Liveness actions the user can be asked to perform. MessageHandler sets NONE for any unrecognised
 * start_animation name.
 */
package com.dormenix.livebodyauthentication;

public enum LivenessCheckType {
    NONE, SMILE, EYEBLINK, HEADSHAKE, MOUTH, HEADLSHAKE, HEADRSHAKE, EYECLOSE
}
