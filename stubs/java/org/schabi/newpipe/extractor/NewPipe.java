/*
 * Stand-in for the NewPipe extractor (served only by JitPack, not here): the members the app
 * calls, doing their work over the Downloader the app hands in.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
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

    /** Only service 0, YouTube, exists. */
    public static StreamingService getService(int serviceId) throws ExtractionException {
        if (serviceId != 0) throw new ExtractionException("No service with id " + serviceId);
        return new StreamingService();
    }

    public static Localization getPreferredLocalization() { return preferredLocalization; }

    public static ContentCountry getPreferredContentCountry() { return preferredContentCountry; }
}
