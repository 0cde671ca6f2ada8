/* Stand-in for the NewPipe extractor: see NewPipe. */
package org.schabi.newpipe.extractor.localization;

public class ContentCountry {
    private final String countryCode;

    public ContentCountry(String countryCode) { this.countryCode = countryCode; }

    public String getCountryCode() { return countryCode; }
}
