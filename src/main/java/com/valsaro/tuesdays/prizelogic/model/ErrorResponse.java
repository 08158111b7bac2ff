/*
 * Error body parsed by Gson that covers two shapes: a numeric Code with a Message, and the
 * OAuth-style error with error_description.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse{

  /**
   * Stays 0 when the body has no Code.
   */
  @SerializedName("Code")
  private int errorCode = 0;
  @SerializedName("error")
  private String error = null;
  @SerializedName("error_description")
  private String errorDescription = null;
  @SerializedName("Message")
  private String msg = null;

  public  int getErrorCode() {
    return errorCode;
  }

  public String getMessage(){
    return msg;
  }

  public String getError() {
    return error;
  }

  public String getErrorDescription() {
    return errorDescription;
  }
}
