/*
 * Turns a Retrofit failure into a ServiceError by reading the response body as an ErrorResponse to
 * derive a code, message and maintenance flag.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.prizelogic.model.ErrorResponse;

import retrofit.RetrofitError;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ServiceErrorBuilder  {

    public ServiceError from(RetrofitError retrofitError) {
        ServiceError result;
        ErrorResponse errorResponse;
        String errorMessage = null;
        int errorCode=0;
        boolean isMaintanaceMode=false;
        try {
            errorResponse= (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
            if(errorResponse.getErrorCode()==2001){
                isMaintanaceMode=true;
            }
            errorMessage=errorResponse.getMessage();
            errorCode=errorResponse.getErrorCode();
            // A body code of 0 falls back to the HTTP status: 0 with status 503 gives 503, while 0
            // with status 200 stays 0.
            if(errorCode==0 && (retrofitError.getResponse().getStatus()!=200)){
                    errorCode=retrofitError.getResponse().getStatus();
            }
            if(errorMessage==null){
                errorMessage=errorResponse.getErrorDescription();
            }
            if(errorResponse.getError()!=null && errorResponse.getError().equals("expired")){
                errorCode=-3;
            }

        } catch (Throwable t) {
            // An unreadable body or a missing response ends here with code 0; the message and
            // maintenance flag keep any value set before the failure.
            errorCode=0;
        }
            result = new ServiceError(retrofitError, errorCode, errorMessage, isMaintanaceMode);
        return result;
    }


}
