package app.common;

import D3.D_2;

import S3.w_2;
import S3.y_2;

public interface ApiService {
    @S3.f_2
    @w_2
    R3.b_2<D_2> fetchData(@y_2 String url);
}
