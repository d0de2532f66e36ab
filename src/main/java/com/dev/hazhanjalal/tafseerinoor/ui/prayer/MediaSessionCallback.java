/*
 * Empty media session callback that overrides nothing; PrayNowActivity attaches it to its session.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

}
