/*
 * Drives two password-reset calls that both take an OtpRequestModel. getForgotPassword and
 * getForgotPasswordChange each show progress and hand the request to the interector, with this
 * presenter as the listener. Results return through two overloads of onFinish, and Java picks
 * between them by the static type of the argument, not by which request was made.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.ForgotPasswordContractor.forgotPasswordInterector;
import com.soldario.ApanNews.api_directory.contractor.ForgotPasswordContractor.forgotPasswordPresentor;
import com.soldario.ApanNews.api_directory.contractor.ForgotPasswordContractor.forgotPasswordView;
import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;

public class ForgotPasswordPresentorImpl implements forgotPasswordPresentor,forgotPasswordInterector.OnFinishListner {
    forgotPasswordView view;
    forgotPasswordInterector interector;
    public ForgotPasswordPresentorImpl(forgotPasswordInterector interector,forgotPasswordView view)
    {
        this.view=view;
        this.interector=interector;
    }



    /**
     * Runs when the interector calls onFinish with a SignupResponseModel; that result goes to
     * handleForgotPassword.
     */
    @Override
    public void onFinish(SignupResponseModel forgotPasswordResponseModel) {
        view.hideProgress();
        view.handleForgotPassword(forgotPasswordResponseModel);
    }


    /**
     * Runs when the argument's type is GeneralResponseModel; that result goes to
     * handleForgotPasswordChange instead.
     */
    @Override
    public void onFinish(GeneralResponseModel forgotPasswordResponseModel) {
        view.hideProgress();
        view.handleForgotPasswordChange(forgotPasswordResponseModel);
    }

    @Override
    public void getForgotPassword(OtpRequestModel forgotPasswordRequestModel) {
        view.showProgress();
        interector.getForgotPassword(this,forgotPasswordRequestModel);
    }

    @Override
    public void getForgotPasswordChange(OtpRequestModel forgotPasswordRequestModel) {
        view.showProgress();
        interector.getForgotPasswordChange(this,forgotPasswordRequestModel);
    }
}
