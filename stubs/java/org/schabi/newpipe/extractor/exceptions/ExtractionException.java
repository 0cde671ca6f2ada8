/* Stand-in for the NewPipe extractor: see NewPipe. */
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    public ExtractionException(String message) { super(message); }
}
