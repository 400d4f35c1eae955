package com.hp.tpd.dashboard.web.v1.model.overview.performance;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

  public interface PerformanceDataSampleV1 extends BaseGet {
    
    // Contains milliseconds UTC since the Epoch representing a time
    @JsonProperty("timestamp")
    public long getTimestamp();
    
    /**
     * The setter repeats the "timestamp" key so a sample serialized by this interface reads back
     * into the same field; renaming one side alone breaks the round trip.
     */
    @JsonProperty("timestamp")
    public void setTimestamp(long value);

    // Contains the Y value
    @JsonProperty("value")
    public double getValue();

    /**
     * Shares the "value" key with getValue, which is the Y value for the timestamp above.
     */
    @JsonProperty("value")
    public void setValue(double value);
  }
