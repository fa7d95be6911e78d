/*
 * A three-level tree of public fields: a response header over Result nodes, each holding City
 * nodes, each holding Citysdto leaves, all sharing name, weight, count, pid, id and mblevel.
 */
package cn.selvetro.xlzongheng.entity;

import java.util.List;

public class CityListEntity {

    public int code;
    public double time;
    public String reason;
    public boolean success;
    public List<Result> result;

    /**
     * These are non-static inner classes, so creating a Result, City or Citysdto needs an
     * enclosing outer instance.
     */
    public class Result {

        public String name;
        public int weight;
        public int count;
        public int pid;
        public int id;
        public int mblevel;
        public List<City> citysdto;

        public class City {

            public String name;
            public int weight;
            public int count;
            public int pid;
            public int id;
            public int mblevel;
            public List<Citysdto> citysdto;

            public class Citysdto {

                public String name;
                public int weight;
                /**
                 * This level types the field as Object rather than a list, so any deeper nesting
                 * stays untyped.
                 */
                public Object citysdto;
                public int count;
                public int pid;
                public int id;
                public int mblevel;
            }
        }
    }
}
