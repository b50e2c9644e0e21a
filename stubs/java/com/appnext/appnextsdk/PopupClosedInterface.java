// Stand-in for the Appnext SDK's callback, not the SDK.
package com.appnext.appnextsdk;

public interface PopupClosedInterface {
    void popupClosed();
}
