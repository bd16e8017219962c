/*
 * Holds one curve type and resource id; the constructor keeps only these two.
 */
package app.filter.adapter;

import app.filter.CurveType;

public class FilterPreset {
  public CurveType curve;
  public int resource;

  public FilterPreset(String id, CurveType curve, int contour, int resource) {
    this.curve = curve;
    this.resource = resource;
  }

}
