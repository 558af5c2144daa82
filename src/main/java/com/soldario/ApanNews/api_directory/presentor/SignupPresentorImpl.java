/*
 * Submits a sign-up. getSignup shows progress and passes the SignUpRequestModel to the interector
 * with this presenter as the listener. onFinish hides progress and passes the SignupResponseModel
 * to handleSignup.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.SignupContractor.SignupInterector;
import com.soldario.ApanNews.api_directory.contractor.SignupContractor.SignupPresentor;
import com.soldario.ApanNews.api_directory.contractor.SignupContractor.SignupView;
import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;

public class SignupPresentorImpl implements SignupPresentor,SignupInterector.onFinishListner {
    SignupInterector interector;
    SignupView view;

    public SignupPresentorImpl(SignupInterector interector,SignupView view)
    {
        this.interector=interector;
        this.view=view;

    }

    /**
     * Hides progress before the view handles the result, the same order as the login and OTP
     * callbacks.
     */
    @Override
    public void onFinish(SignupResponseModel signupResponseModelList) {
        view.hideProgress();
        view.handleSignup(signupResponseModelList);
    }
    @Override
    public void getSignup(SignUpRequestModel signupRequestModelList) {
        view.showProgress();
        interector.getSignup(this,signupRequestModelList);

    }
}
