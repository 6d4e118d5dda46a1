package com.dalsaria.provider.dal.net.http.entity.room;

import java.io.Serializable;

/**
 * The answer to a posted watch record; it carries no field the app reads.
 */
public class PostWatchRecordEntity implements Serializable {
}
