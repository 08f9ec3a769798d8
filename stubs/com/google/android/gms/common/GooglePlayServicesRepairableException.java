// Stand-in for Google Play services: Google Play services need an update or repair (never thrown here).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
