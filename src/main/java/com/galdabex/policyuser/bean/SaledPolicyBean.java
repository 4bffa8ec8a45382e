/*
 * Holds a list of sold-policy rows, each with dates, identifiers, a name, an amount, a detail
 * string and an int status. Every field except status is a String, so dates and amounts stay
 * unparsed text here. The list is private behind getList/setList and is null until set.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

public class SaledPolicyBean {

    private List<SaledPolicy> list;

    public List<SaledPolicy> getList() {
        return list;
    }

    public void setList(List<SaledPolicy> list) {
        this.list = list;
    }

    public static class SaledPolicy {
        private String saleDate;
        private String saleContractDayId;
        private String contractNo;
        private String name;
        /**
         * Kept as a String, so this class does no rounding or numeric parsing.
         */
        private String amount;
        private String h5Detail;
        /**
         * An int code with no checks on set; 0 until assigned.
         */
        private int status;

        public String getSaleDate() {
            return saleDate;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        public String getSaleContractDayId() {
            return saleContractDayId;
        }

        public void setSaleContractDayId(String saleContractDayId) {
            this.saleContractDayId = saleContractDayId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getH5Detail() {
            return h5Detail;
        }

        public void setH5Detail(String h5Detail) {
            this.h5Detail = h5Detail;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
