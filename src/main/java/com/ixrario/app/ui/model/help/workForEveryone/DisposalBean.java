/*
 * Carries four values for one record: a long timed, an int result, and the strings gov_name and
 * comment. Each getter returns exactly what its setter stored, so unset strings read as null and
 * unset numbers read as zero.
 */
package com.ixrario.app.ui.model.help.workForEveryone;

import java.io.Serializable;

public class DisposalBean implements Serializable {

  /**
   * Declared as long, so values beyond the int range fit without overflow.
   */
  private long timed;
  private int result;
  private String gov_name;
  private String comment;

  public long getTimed() {
    return timed;
  }

  public void setTimed(long timed) {
    this.timed = timed;
  }

  public int getResult() {
    return result;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public String getGov_name() {
    return gov_name;
  }

  public void setGov_name(String gov_name) {
    this.gov_name = gov_name;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
