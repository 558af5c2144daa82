/*
 * Connects an add-news screen to its interactor. Each get method passes its request model to the
 * interactor, with this presenter as the listener. The interactor's result comes back through the
 * matching onFinish method, which hands it to the view. Category, district, police-station and
 * add-news requests each have their own request and callback pair. Only the police-station and
 * add-news requests call showProgress, and only their two callbacks call hideProgress, so show and
 * hide are paired per request type.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.AddNewsContractor.AddNewsInteractor;
import com.soldario.ApanNews.api_directory.contractor.AddNewsContractor.AddNewsPresentor;
import com.soldario.ApanNews.api_directory.contractor.AddNewsContractor.AddNewsView;
import com.soldario.ApanNews.models.requestModel.AddNewsRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryResponseModel;
import com.soldario.ApanNews.models.responseModel.DistrictResponseModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.PoliceResponseModel;

import java.util.ArrayList;

public class AddNewsPresonterImpl implements AddNewsPresentor,AddNewsInteractor.OnFinishListner {
    AddNewsInteractor interactor;
    AddNewsView view;

    public AddNewsPresonterImpl(AddNewsInteractor interactor,AddNewsView view)
    {
        this.interactor=interactor;
        this.view=view;

    }



    @Override
    public void onFinishCategory(ArrayList<CategoryResponseModel> addNewsResponseModelList) {
        view.handleNewsCategory(addNewsResponseModelList);
    }

    @Override
    public void onFinishDistrict(ArrayList<DistrictResponseModel> districtResponseModelList) {
        view.handleDistrictNews(districtResponseModelList);
    }

    /**
     * Hides progress before handing the list to the view, closing the indicator that getPolice
     * opened.
     */
    @Override
    public void onFinishPoliceStation(ArrayList<PoliceResponseModel> policestationResponseModelList) {
        view.hideProgress();
        view.handlePoliceStationNews(policestationResponseModelList);
    }

    @Override
    public void onFinishAddNews(GeneralResponseModel generalResponseModel) {
        view.hideProgress();
        view.handleUploadNews(generalResponseModel);
    }

    /**
     * No progress indicator is shown for categories, and onFinishCategory correspondingly does not
     * hide one; getDistrict and onFinishDistrict follow the same pattern.
     */
    @Override
    public void getCategoryNews(AddNewsRequestModel addNewsRequestModel) {

        interactor.getCategoryNews(this,addNewsRequestModel);

    }

    @Override
    public void getDistrict(AddNewsRequestModel addNewsRequestModel) {
        interactor.getDistrictNews(this,addNewsRequestModel);
    }

    @Override
    public void getPolice(AddNewsRequestModel addNewsRequestModel) {
        view.showProgress();
        interactor.getPolicestationNews(this,addNewsRequestModel);

    }

    @Override
    public void getAddNews(AddNewsRequestModel addNewsRequestModel) {
        view.showProgress();
        interactor.getAddNews(this,addNewsRequestModel);
    }
}
