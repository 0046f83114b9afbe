/*
 * A plain holder for one product line: row id, product id, quantity, name, rate, unit and tax.
 * Everything but the int row id is kept as text. Nothing parses or checks the values, so a rate or
 * quantity stays a string until a caller converts it.
 */
package com.talletor.Model;

public class Product {
    /**
     * An int, so it is 0 when the no-argument constructor is used.
     */
    int tbl_id;
    /**
     * These fields are package-private, so other classes in com.talletor.Model can read or change
     * them directly, bypassing the setters.
     */
    String tbl_prod_id, tbl_qty, tbl_prod_name, tbl_rate, tbl_unit_id, tbl_unit_name, tbl_tax_id, tbl_tax__name;

    /**
     * Leaves every String field null and tbl_id at 0, so getters return null until the matching
     * setter runs.
     */
    public Product() {
    }

    /**
     * Mind the argument order: quantity comes third, between product id and name. A call that
     * passes name before quantity would silently swap them, since both are Strings.
     */
    public Product(int tbl_id, String tbl_prod_id, String prd_qty, String tbl_prod_name, String tbl_rate, String tbl_unit_id, String tbl_unit_name, String tbl_tax_id, String tbl_tax__name) {
        this.tbl_id = tbl_id;
        this.tbl_prod_id = tbl_prod_id;
        // The parameter named prd_qty is stored in tbl_qty.
        this.tbl_qty = prd_qty;
        this.tbl_prod_name = tbl_prod_name;
        this.tbl_rate = tbl_rate;
        this.tbl_unit_id = tbl_unit_id;
        this.tbl_unit_name = tbl_unit_name;
        this.tbl_tax_id = tbl_tax_id;
        this.tbl_tax__name = tbl_tax__name;
    }

    public int getTbl_id() {
        return tbl_id;
    }

    public void setTbl_id(int tbl_id) {
        this.tbl_id = tbl_id;
    }

    public String getTbl_prod_id() {
        return tbl_prod_id;
    }

    public void setTbl_prod_id(String tbl_prod_id) {
        this.tbl_prod_id = tbl_prod_id;
    }

    public String getTbl_prod_name() {
        return tbl_prod_name;
    }

    public void setTbl_prod_name(String tbl_prod_name) {
        this.tbl_prod_name = tbl_prod_name;
    }

    public String getTbl_qty() {
        return tbl_qty;
    }

    public void setTbl_qty(String tbl_qty) {
        this.tbl_qty = tbl_qty;
    }

    public String getTbl_rate() {
        return tbl_rate;
    }

    public void setTbl_rate(String tbl_rate) {
        this.tbl_rate = tbl_rate;
    }

    public String getTbl_unit_id() {
        return tbl_unit_id;
    }

    public void setTbl_unit_id(String tbl_unit_id) {
        this.tbl_unit_id = tbl_unit_id;
    }

    public String getTbl_unit_name() {
        return tbl_unit_name;
    }

    public void setTbl_unit_name(String tbl_unit_name) {
        this.tbl_unit_name = tbl_unit_name;
    }

    public String getTbl_tax_id() {
        return tbl_tax_id;
    }

    public void setTbl_tax_id(String tbl_tax_id) {
        this.tbl_tax_id = tbl_tax_id;
    }

    public String getTbl_tax__name() {
        return tbl_tax__name;
    }

    public void setTbl_tax__name(String tbl_tax__name) {
        this.tbl_tax__name = tbl_tax__name;
    }
}
