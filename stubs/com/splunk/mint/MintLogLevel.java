// Stand-in for Splunk Mint's MintLogLevel (not served here): the level of a logged event.
package com.splunk.mint;

public enum MintLogLevel {
    Info
}
