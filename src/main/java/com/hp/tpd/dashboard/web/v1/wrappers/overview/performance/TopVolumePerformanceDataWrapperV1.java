/*
 * Holds one volume's name, volume and array UIDs, view link and three performance figures (total,
 * average read, average write), filled through the constructor and setters and read through the
 * TopVolumePerformanceDataV1 getters. Equality and hash code cover all seven fields, while
 * ordering uses only the three numbers, so sorting never looks at names or UIDs.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.overview.performance;

import com.hp.tpd.dashboard.web.v1.model.overview.performance.TopVolumePerformanceDataV1;
import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.tpd.inform.data.util.TPDCompareUtil;

import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 *
 * Holds a volume name, uid, and performance data.
 *
 *   Supports equality and ordering.
 *
 */
public class TopVolumePerformanceDataWrapperV1 extends BaseGetWrapper implements TopVolumePerformanceDataV1 {

   private double avgWrite;

   @Override
   public double getAvgWrite() {
      return avgWrite;
   }

   public void setAvgWrite(double avgWrite) {
      this.avgWrite = avgWrite;
   }

   private String volumeName;

   @Override
   public String getVolumeName() {
      return volumeName;
   }

   public void setVolumeName(String volumeName) {
      this.volumeName = volumeName;
   }

   private String volumeUID;

   @Override
   public String getVolumeUID() {
      return volumeUID;
   }

   public void setVolumeUID(String volumeUID) {
      this.volumeUID = volumeUID;
   }

   private String arrayUID;

   @Override
   public String getArrayUID() {
      return arrayUID;
   }

   public void setArrayUID(String arrayUID) {
      this.arrayUID = arrayUID;
   }

    private String volumeViewLink;

    @Override
    public String getVolumeViewLink() {
        return volumeViewLink;
    }

    public void setVolumeViewLink(String volumeViewLink) {
        this.volumeViewLink = volumeViewLink;
    }

   private double totalMetric;

   @Override
   public double getTotalMetric() {
      return totalMetric;
   }

   public void setTotalMetric(double totalMetric) {
      this.totalMetric = totalMetric;
   }

   private double avgRead;

   @Override
   public double getAvgRead() {
      return avgRead;
   }

   public void setAvgRead(double avgRead) {
      this.avgRead = avgRead;
   }

   /**
    * All seven fields must match. Doubles are compared with Double.compare, so NaN matches NaN but
    * 0.0 does not match -0.0. The getClass test means an instance of a subclass never equals an
    * instance of this class.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (o == null || getClass() != o.getClass())
         return false;

      TopVolumePerformanceDataWrapperV1 that = (TopVolumePerformanceDataWrapperV1) o;

      if (Double.compare(that.totalMetric, totalMetric) != 0)
         return false;
      if (Double.compare(that.avgRead, avgRead) != 0)
         return false;
      if (Double.compare(that.avgWrite, avgWrite) != 0)
         return false;
      if (!TPDCompareUtil.objectEquals(volumeName, that.volumeName))
         return false;
      if (!TPDCompareUtil.objectEquals(volumeUID, that.volumeUID))
         return false;
      if (!TPDCompareUtil.objectEquals(arrayUID, that.arrayUID))
         return false;
      if (!TPDCompareUtil.objectEquals(volumeViewLink, that.volumeViewLink))
         return false;

      return true;
   }

   /**
    * Mixes the same seven fields that equals checks, using multiplier 31, so equal objects get
    * equal hashes; a null string adds 0.
    */
   @Override
   public int hashCode() {
      int result;
      long temp;
      result = (volumeName != null ? volumeName.hashCode() : 0);
      result = 31 * result + (volumeUID != null ? volumeUID.hashCode() : 0);
      result = 31 * result + (arrayUID != null ? arrayUID.hashCode() : 0);
      result = 31 * result + (volumeViewLink != null ? volumeViewLink.hashCode() : 0);
      // Each double is hashed from its bit pattern, which matches Double.compare equality. The 64
      // bits are folded by XOR of the high and low halves, e.g. 1.0 has bits 0x3FF0000000000000
      // and gives int 0x3FF00000.
      temp = Double.doubleToLongBits(totalMetric);
      result = 31 * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(avgRead);
      result = 31 * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(avgWrite);
      result = 31 * result + (int) (temp ^ (temp >>> 32));
      return result;
   }

   /**
    * volumeViewLink is not a parameter and stays null until setVolumeViewLink is called.
    */
   public TopVolumePerformanceDataWrapperV1(String volumeName,
                                            String volumeUID,
                                            String arrayUID,
                                            double totalMetric,
                                            double avgRead,
                                            double avgWrite) {
      this.volumeName = volumeName;
      this.volumeUID = volumeUID;
      this.arrayUID = arrayUID;
      this.totalMetric = totalMetric;
      this.avgRead = avgRead;
      this.avgWrite = avgWrite;
   }

   /**
    * Orders by avgRead, then avgWrite, then totalMetric. Two objects that equals finds different
    * can still compare as 0 when only their names, UIDs or link differ. Any argument that is not
    * this type, null included since instanceof is false for it, gives -1.
    */
   @Override
   public int compareTo(Object o) {
      if (this == o) {
         return 0;
      }

      if (!(o instanceof TopVolumePerformanceDataWrapperV1)) {
         return -1;
      }

      TopVolumePerformanceDataWrapperV1 other = (TopVolumePerformanceDataWrapperV1) o;

      // Later figures only break ties, e.g. avgRead 2.0 against 3.0 gives a negative result
      // whatever avgWrite holds; only when avgRead values are equal does avgWrite decide.
      return new CompareToBuilder()
          .append(avgRead,other.avgRead)
          .append(avgWrite,other.avgWrite)
          .append(totalMetric,other.totalMetric)
          .toComparison();
   }
}
