// Stands in for the ad SDK's video data source.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

public class a_2 {
}
