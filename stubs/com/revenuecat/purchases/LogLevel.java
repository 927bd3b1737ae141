// Stand-in for the RevenueCat SDK (com.revenuecat.purchases): log levels.
package com.revenuecat.purchases;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
