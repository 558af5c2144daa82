/*
 * Requests an OTP. getOtp shows progress and passes the OtpRequestModel to the interector with
 * this presenter as the listener. onFinish hides progress and passes the GeneralResponseModel to
 * handleOtp.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.OtpContractor.OtpInterector;
import com.soldario.ApanNews.api_directory.contractor.OtpContractor.OtpPresentor;
import com.soldario.ApanNews.api_directory.contractor.OtpContractor.OtpView;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;

public class OtpPresentorImpl implements OtpPresentor, OtpInterector.OnFinishListner {
    OtpInterector interector;
    OtpView view;
    public OtpPresentorImpl(OtpInterector interector, OtpView view)
    {
        this.interector=interector;
        this.view=view;
    }


    /**
     * Hides progress first, so the view's handler runs with the indicator already closed.
     */
    @Override
    public void onFinish(GeneralResponseModel resetPasswordModel) {
        view.hideProgress();
        view.handleOtp(resetPasswordModel);

    }

    @Override
    public void getOtp(OtpRequestModel resetPasswordRequestModel) {
        view.showProgress();
        interector.getOtp(this,resetPasswordRequestModel);
    }
}
