/*
 * Holds one ad-space share row: a numeric id, the adSpaceId that links it to a ServerConfig, a
 * space string and a percentage. Gson fills the annotated fields from JSON, and FbAdSpaceDao fills
 * all four through the full constructor or the setters.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class FbAdSpace {
  /**
   * Primitive key, so it is never null; FbAdSpaceDao writes it as _id and sets it from the row id
   * after an insert.
   */
  private long id;
  /**
   * Starts at 1 for objects made with the no-arg constructor; the four-argument constructor
   * overwrites it.
   */
  @SerializedName("adSpaceId") public long adSpaceId = 1;
  @SerializedName("space") public String space;
  @SerializedName("percentage") public float percentage;

  public FbAdSpace(long id, long adSpaceId, String space, float percentage) {
    this.id = id;
    this.adSpaceId = adSpaceId;
    this.space = space;
    this.percentage = percentage;
  }

  public FbAdSpace() {
  }

  public long getId() {
    return this.id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getAdSpaceId() {
    return this.adSpaceId;
  }

  public void setAdSpaceId(long adSpaceId) {
    this.adSpaceId = adSpaceId;
  }

  public String getSpace() {
    return this.space;
  }

  public void setSpace(String space) {
    this.space = space;
  }

  public float getPercentage() {
    return this.percentage;
  }

  public void setPercentage(float percentage) {
    this.percentage = percentage;
  }
}
