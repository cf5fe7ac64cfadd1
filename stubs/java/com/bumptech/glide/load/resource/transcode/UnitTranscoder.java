// Stand-in for Glide 4's UnitTranscoder (it hands a resource on unchanged): the transcoder of the
// decode path that the registry's LoadPathCache stores in place of a null load path; nothing in the
// project calls it.
package com.bumptech.glide.load.resource.transcode;

public class UnitTranscoder {
}
