// Stand-in for the AWS Android SDK (com.amazonaws.regions): region names.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1, AP_SOUTHEAST_1
}
