// Stand-in for the ironSource ad service.
package com.ironsource.mediationsdk.model;

public class Placement
{
    private final String mPlacementName;

    public Placement(String placementName)
    {
        mPlacementName = placementName;
    }
}
