// Stand-in for Google Play services: thrown where the services can't give the advertising id.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception
{
}
