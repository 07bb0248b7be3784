package com.alravia.openaikotlin.models
