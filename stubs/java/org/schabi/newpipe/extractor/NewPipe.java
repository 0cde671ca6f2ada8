/*
 * Stand-in for the NewPipe extractor (served only by JitPack, not here): the members the app
 * calls, doing their work over the Downloader the app hands in.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {
    private static Downloader downloader;
    private static Localization preferredLocalization;
    private static ContentCountry preferredContentCountry;

    private NewPipe() {}

    public static void init(Downloader d, Localization localization, ContentCountry contentCountry) {
        downloader = d;
        preferredLocalization = localization;
        preferredContentCountry = contentCountry;
    }

    public static Downloader getDownloader() { return downloader; }

    public static Localization getPreferredLocalization() { return preferredLocalization; }

    public static ContentCountry getPreferredContentCountry() { return preferredContentCountry; }
}
