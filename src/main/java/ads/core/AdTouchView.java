/*
 * An EditText that turns its touch input into ad-container events. Each down, move, up, cancel and
 * secondary-pointer change becomes an AdEvent sent under the container's module id, carrying the
 * touch point in both view and container coordinates, the view id and the ad session id. Releases
 * also record this view's ad as the session's current ad unless the container turns that off.
 * Font, colour and alignment settings are kept in fields, getGravity converts alignment codes, and
 * matchesEvent tells whether an incoming event targets this view.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.lifecycle.g0_2;

@SuppressLint({"AppCompatCustomView"})
public class AdTouchView extends EditText {
    public int fontFamily;
    public int horizontalAlignment;
    public int verticalAlignment;
    public String adSessionId;
    public String textColor;
    public String backgroundColor;
    public String text;
    public int containerX;
    public int containerY;
    public int viewWidth;
    public int viewHeight;
    public int fontSize;
    public int fontStyle;
    public int viewId;
    public AdEvent event;
    public AdContainer container;

    public boolean matchesEvent(AdEvent adEvent) {
        AdMessage adMessage = adEvent.message;
        // All three checks must agree. Note that the session id is compared with the container's
        // adSessionId, not this view's own adSessionId field.
        return g0_2.x(adMessage, "id") == this.viewId && g0_2.x(adMessage, "container_id") == this.container.containerId && adMessage.getString("ad_session_id").equals(this.container.adSessionId);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AdEvent adEvent;
        AdSession session = AdSessionManager.getSession();
        AdSessionState sessionState = session.getState();
        // Masking with 255 (MotionEvent.ACTION_MASK) strips the pointer index. Codes 0, 1, 2, 3, 5
        // and 6 are down, up, move, cancel, pointer down and pointer up; any other action returns
        // false and sends nothing.
        int action = motionEvent.getAction() & 255;
        if (action == 0 || action == 1 || action == 2 || action == 3 || action == 5 || action == 6) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            AdMessage adMessage = new AdMessage();
            g0_2.t(adMessage, "view_id", this.viewId);
            g0_2.p(adMessage, "ad_session_id", this.adSessionId);
            // Container coordinates are the view-local point shifted by this view's offset. For
            // example, containerX 100 and a touch at x 12.7 give view_x 12 and container_x 112.
            g0_2.t(adMessage, "container_x", this.containerX + x);
            g0_2.t(adMessage, "container_y", this.containerY + y);
            g0_2.t(adMessage, "view_x", x);
            g0_2.t(adMessage, "view_y", y);
            // "id" carries the container's id, while "view_id" carries this view's id.
            g0_2.t(adMessage, "id", this.container.containerId);
            switch (action) {
                case 0:
                    adEvent = new AdEvent("AdContainer.on_touch_began", this.container.moduleId, adMessage);
                    break;
                case 1:
                    // On release, unless the container skips tracking, the ad stored under this
                    // view's session id becomes the session's current ad. A missing entry sets it
                    // to null.
                    if (!this.container.skipTouchTracking) {
                        session.currentAd = sessionState.adsBySessionId.get(this.adSessionId);
                    }
                    adEvent = new AdEvent("AdContainer.on_touch_ended", this.container.moduleId, adMessage);
                    break;
                case 2:
                    adEvent = new AdEvent("AdContainer.on_touch_moved", this.container.moduleId, adMessage);
                    break;
                case 3:
                    adEvent = new AdEvent("AdContainer.on_touch_cancelled", this.container.moduleId, adMessage);
                    break;
                case 5: {
                    // For secondary pointers the first-pointer coordinates written above are
                    // replaced. Bits 8 to 15 give the pointer index, so action 0x0105 yields index
                    // 1. The event is reported as an ordinary touch began.
                    int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
                    g0_2.t(adMessage, "container_x", ((int) motionEvent.getX(pointerIndex)) + this.containerX);
                    g0_2.t(adMessage, "container_y", ((int) motionEvent.getY(pointerIndex)) + this.containerY);
                    g0_2.t(adMessage, "view_x", (int) motionEvent.getX(pointerIndex));
                    g0_2.t(adMessage, "view_y", (int) motionEvent.getY(pointerIndex));
                    adEvent = new AdEvent("AdContainer.on_touch_began", this.container.moduleId, adMessage);
                    break;
                }
                case 6: {
                    int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
                    g0_2.t(adMessage, "container_x", ((int) motionEvent.getX(pointerIndex)) + this.containerX);
                    g0_2.t(adMessage, "container_y", ((int) motionEvent.getY(pointerIndex)) + this.containerY);
                    g0_2.t(adMessage, "view_x", (int) motionEvent.getX(pointerIndex));
                    g0_2.t(adMessage, "view_y", (int) motionEvent.getY(pointerIndex));
                    // A secondary pointer lifting is handled like a full release, including the
                    // current-ad update.
                    if (!this.container.skipTouchTracking) {
                        session.currentAd = sessionState.adsBySessionId.get(this.adSessionId);
                    }
                    adEvent = new AdEvent("AdContainer.on_touch_ended", this.container.moduleId, adMessage);
                    break;
                }
                default:
                    return true;
            }
            // Exactly one event is sent for each handled action, and returning true consumes the
            // touch.
            adEvent.send();
            return true;
        }
        return false;
    }

    // Only the id, event and container are set here. adSessionId, the offsets and the styling
    // fields keep their defaults (null or 0) until assigned.
    public AdTouchView(Context context, AdEvent adEvent, int id, AdContainer adContainer) {
        super(context);
        this.viewId = id;
        this.event = adEvent;
        this.container = adContainer;
    }

    // Maps an alignment code to a Gravity value, horizontal or vertical
    public int getGravity(boolean horizontal, int alignment) {
        // Codes map to Gravity values. 0 gives CENTER_HORIZONTAL (1) or CENTER_VERTICAL (16). 1
        // gives START (8388611) or TOP (48). 2 gives END (8388613) or BOTTOM (80). Any other code
        // gives CENTER (17) for either axis.
        if (alignment != 0) {
            if (alignment != 1) {
                return alignment != 2 ? 17 : horizontal ? 8388613 : 80;
            }
            return horizontal ? 8388611 : 48;
        }
        return horizontal ? 1 : 16;
    }
}
