// Stand-in for the push SDK's impression types (com.belmenia.sdk), which no registry serves.
package com.belmenia.sdk;

public enum ImpressionType {
    IMPRESSION_TYPE_DETAIL_VIEW
}
