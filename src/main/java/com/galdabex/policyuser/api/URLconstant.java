/*
 * Groups the client's server address and its dotted operation names as string constants, arranged
 * by comments into upload, home, login, profile, poster, product, article, feedback, schedule,
 * policy, customer and sales areas. As interface fields they are implicitly public, static and
 * final, so any class can read them without an instance.
 */
package com.galdabex.policyuser.api;

public interface URLconstant {
    /**
     * Only this constant is an address; every other entry here is a dotted operation name rather
     * than a path.
     */
    String HOST_URL = "http://api.example/";

    /**
     * Names follow a gate, area, action dot pattern, and some insert app before the action, as in
     * gate.poster.app.list, so each must be kept character for character.
     */
    String OSSLOAD = "gate.base.ossUpload";
    String CONTRACTRELAS = "gate.base.relas";
    //首页
    String INDEXBANNER = "gate.user.homme";
    String HOMEBANNERCLICK = "gate.user.homeClick";

    //登录
    String MSG_CODE = "gate.user.smsSend";
    String LOGIN = "gate.user.loginBySms";
    String LOGOUT = "gate.user.logout";

    //我的
    String USERME = "gate.user.main";
    String SAVEUSERINFO = "gate.user.mdf";
    String USERCENTER = "gate.user.simpleInfo";
    String USERDATACENTER = "gate.user.collectMyInsurances";
    String MODIFYSIGN = "gate.user.mdfSign";
    String QUERYSIGN = "gate.user.querySign";

    //海报
    String POSTERTLIST = "gate.poster.app.list";
    String POSTERTHEMES = "gate.poster.themes";
    String POSTERCOLLECT = "gate.poster.collect";

    //产品
    String PRODUCTDATA = "gate.product.app.list";
    String PRODUCTCOLLECTION = "gate.product.collect";
    String MINEPRODUCTCOLLECTION = "gate.product.collect.list";
    String ONECATEGORY = "gate.product.oneCategory";
    String MOREANDHOTLIST = "gate.product.home";


    //文章
    String ARTICLELIST = "gate.article.app.list";
    String LIKEORUNLIKE = "gate.pointView.fabulous";
    String GETFOCUSLIST = "gate.pointView.app.list";


    /**
     * These feedback entries sit under the user area rather than an area of their own.
     */
    String COMMITFEEDBACK = "gate.user.addFeedback";
    String FEEDBACKLIST = "gate.user.feedbackList";
    String FEEDBACKDETAIL = "gate.user.feedbackDetail";

    /**
     * Schedule entries, also under gate.user, cover listing, logging, finishing, detail, creation
     * and deletion.
     */
    String APPOINTLIST = "gate.user.scheduleList";
    String NEWSCHEDULELOG = "gate.user.newScheduleLog";
    String FINISHSCHEDULE = "gate.user.finishSchedule";
    String SCHEDULEDETAIL = "gate.user.scheduleDetail";
    String NEWSCHEDULE = "gate.user.newSchedule";
    String DELETESCHEDULE = "gate.user.delSchedule";
    String SERVICECALL = "gate.user.servicecall";

    /**
     * Policy entries use gate.insurance, while the organization query and the payment entry
     * further down use gate.unit.
     */
    String POLICYLIST = "gate.insurance.list";
    String ORGANIZE = "gate.unit.query";
    String ADDPOLICY = "gate.insurance.add";
    String POLICYDETAIL = "gate.insurance.detail";
    String MDFCUSTLEVEL = "gate.user.mdfCustLevel";
    String DELETECUSTOMER = "gate.user.delCust";
    String CHANGEPOLICY = "gate.insurance.update";

    /**
     * Only the first entry of this customer and evaluation group uses gate.saleContractDay; the
     * rest use gate.user.
     */
    String CONTINUERATE = "gate.saleContractDay.app.continuationRate";
    String CUSTOMERORDERLIST = "gate.user.customerOrderList";
    String EVALUATIONLIST = "gate.user.evaluationList";
    String EVALUTIONDETAIL = "gate.user.evaluationDetail";
    String ISEVALUTEDFAMILY = "gate.user.evaluationFamily";
    String NEWPERSONALEVALUATION = "gate.user.newPersonalEvaluation";
    String CUSTOMERVISITORLIST = "gate.user.customerVisitorList";
    String CUSTOMERLIST = "gate.user.customerList";
    String CUSTOMERDETAIL = "gate.user.customerDetail";
    String MDFCUSTOMER = "gate.user.mdfCust";
    String ADDNEWCUSTOMER = "gate.user.newCust";

    /**
     * This group mixes the gate.user, gate.unit and gate.saleContractDay areas in one block.
     */
    String SALEPOLICYLIST = "gate.user.saleInsuranceList";
    String GETPAYMENT = "gate.unit.bill";
    String SALEDPOLICY = "gate.saleContractDay.app.list";
    String MYRENEWAL = "gate.saleContractDay.app.renewal";
    String MDFMOBILE = "gate.user.mdfMobile";
    String ABOUTUS = "gate.user.aboutUs";


}
