/*
 * Holds one shop row: name, id, address, distance, and a sort key. Instances order themselves by
 * that key. "@" sorts before every other key and "#" after every other key, and the rest compare
 * as plain strings.
 */
package com.peldevio.user.sortlist;

public class SortModel implements Comparable<SortModel>{

	private String shop_name;   //显示的数据
	private String sortLetters;  //显示数据拼音的首字母
    private Long shop_id;
    private String address_name;
    private Double dist; // 距离

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Long getShop_id() {
        return shop_id;
    }

    public void setShop_id(Long shop_id) {
        this.shop_id = shop_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public Double getDist() {
        return dist;
    }

    public void setDist(Double dist) {
        this.dist = dist;
    }

    @Override
    public int compareTo(SortModel another) {
        // Equal keys are checked first, so "#" against "#" gives 0 instead of falling into the -1
        // branch. A null key throws.
        if(this.getSortLetters().equals(another.getSortLetters())){
            return 0;
        }
        if(this.getSortLetters().equals("@")
                ||another.getSortLetters().equals("#")){
            return -1;
        }else if(this.getSortLetters().equals("#")
                ||another.getSortLetters().equals("@")){
            return 1;
        }else{
            // Example order: "@", "A", "B", "Z", "#". Lower-case or multi-character keys follow
            // String.compareTo, so "a" sorts after "Z".
            return this.getSortLetters().compareTo(another.getSortLetters());
        }
    }
}
