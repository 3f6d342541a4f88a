/*
 * Stores PromocodeInfo records keyed by Integer through ORMLite, and answers whether a promo code
 * with a given name is already saved, comparing names without regard to letter case.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo;
import com.zenvinia.mytaxi.db.HelperFactory;

import java.sql.SQLException;
import java.util.List;

public class PromocodeDao extends BaseDaoImpl<PromocodeInfo, Integer> {

    private final static String TAG = "PromocodeDao";

    public PromocodeDao(ConnectionSource connectionSource)
            throws SQLException {
        super(connectionSource, PromocodeInfo.class);
    }

    public List<PromocodeInfo> getAll() throws SQLException {
        return HelperFactory.getHelper().getPromocodeDao().queryBuilder().query();
    }

    /**
     * Loads every stored code and compares lowercased names, so a stored "ABC" matches "abc". With
     * no stored rows the result is false, even for a null name; otherwise a null name, or a stored
     * null name, throws NullPointerException.
     */
    public boolean isExistByName(String name) throws SQLException {

        Long count = HelperFactory.getHelper()
                .getPromocodeDao()
                .queryBuilder()
                .where()
                .eq("name", name)
                .countOf();
        List<PromocodeInfo> allPromocode = getAll();
        boolean state = false;
        if (allPromocode.size() > 0){
            for (PromocodeInfo item : allPromocode){
                if (item.name.toLowerCase().equals(name.toLowerCase())) {
                    state = true;
                }
            }

        }

        return state;

    }

}
