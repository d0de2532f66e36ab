package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import androidx.media.f_2;

/**
 * Adds nothing to its superclass. PrayNowActivity passes an instance to its media session.
 */
public final class MediaSessionCallback extends f_2 {

}
